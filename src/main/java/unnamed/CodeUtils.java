/*
 * Derives small check digits and block indices from the last characters of strings, and builds or
 * checks codes and tokens from them. charDigit maps any character to 1 to 8, and hexValue maps
 * lowercase hex digits to 0 to 15. buildCode joins a token's last-character digit and its block
 * index with a decoded string. generateToken splits a code on a decoded string and searches a
 * 41-wide block of numbers for one whose last hex digit maps to the requested check digit.
 * matchesCurrentCheck compares the pieces of a token with the digit from the device identifier.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 功能描述: CodeUtils.java 编码验证码
 */
public class CodeUtils {
    /**
     * 无效值
     */
    public static final int INVALID_VALUE = -1;

    /**
     * 返回当前校验码
     */
    public static int currentCheckDigit(){
        String id = DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication());
        if(!TextUtils.isEmpty(id) && id.length() >= 1){
            // -1 when there is no identifier, which never equals a charDigit result.
            return charDigit(id.charAt(id.length() - 1));
        }
        return INVALID_VALUE;
    }

    /**
     * 根据编码反向推断索引
     */
    public static int decodeIndex(String s){
        try {
            if(!TextUtils.isEmpty(s) && s.length() >= 3){
                char a1 = s.charAt(s.length() - 3);
                char a2 = s.charAt(s.length() - 2);
                char a3 = s.charAt(s.length() - 1);
                // Reads the last three characters as a hex number and maps it to a 1-based block
                // of 41: "0a4" is 0*256+10*16+4=164, and 164/41+1=5; "fff" gives 4095/41+1=100.
                return (hexValue(a1) * 16 * 16 + hexValue(a2) * 16 +
                        hexValue(a3)) / 41 + 1;
            }
            return 1;
        }catch (Exception e){
            return 1;
        }

    }

    /**
     * 返回令牌末位字符的校验码
     */
    public static int lastCheckDigit(String token){
        if(!TextUtils.isEmpty(token) && token.length() >= 1){
            return charDigit(token.charAt(token.length() - 1));
        }
        // 777 lies outside charDigit's 1 to 8 range, so an empty token's digit cannot match a real
        // one.
        return 777;
    }

    /**
     *
     * 功能描述: hexValue 获取16进制
     */
    public static int hexValue(char c){
        int value = 1;
        // Shifts 'a' to 'f' onto 10 to 15 (97-87=10); '0' to '9' reach 0 to 9 through the modulo,
        // since '0' is 48 and 48%16=0.
        if(c >= 97){
            c -= 87;
        }
        try {
            value = c % 16;
        }catch (Exception e){

        }
        return value;
    }

    /**
     * 组成解密码
     */
    public static String buildCode(String token){
        StringBuilder code = new StringBuilder().append(lastCheckDigit(token))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        code.append(decodeIndex(token));
        return code.toString();
    }

    /**
     * 判断编码是否正确
     */
    public static boolean matchesCurrentCheck(String token){
        if(TextUtils.isEmpty(token)){
            return false;
        }
        String currentCheckDigit = String.valueOf(currentCheckDigit());
        try{
            String[] arr = token.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for(String s : arr){
                if(currentCheckDigit.equals(s)){
                    return true;
                }
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * 验证就输入正确，生成令牌
     */
    public static String generateToken(String code){
        String token = "";
        try{
            String[] arr = code.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int line = Integer.parseInt(arr[0]);
            // Block n covers (n-1)*41 to (n-1)*41+40, the range decodeIndex maps back to n.
            int index = (Integer.parseInt(arr[1]) - 1) * 41;
            int end = index + 41 - 1;
            for(int i = index; i <= end; i++){
                String s = Integer.toHexString(i);
                int c = charDigit(s.charAt(s.length() - 1));
                // Example: for check digit 3 and block 2 the scan starts at 41 ("29", digit 2) and
                // stops at 42 ("2a", digit 3), returning the current time in milliseconds followed
                // by "2a"; no match or a malformed code gives an empty string.
                if(c == line){
                    return System.currentTimeMillis() + s;
                }
            }

        }catch (Exception e){

        }
        return token;
    }

    /**
     * 计算字符对应的答案
     */
    public static int charDigit(char c){
        int value = 1;
        int i = c;
        // The result is 1 plus i%8, so it always lies in 1 to 8: '7' (55) gives 8, '8' (56) gives
        // 1, 'a' (shifted to 10) gives 3.
        if(i >= 97){
            i -= 87;
        }
        try {
            value += i % 8;
        }catch (Exception e){

        }
        return value;
    }
}
