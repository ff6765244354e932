/*
 * Reads JSON-like text with a single cursor, position, that all methods share and advance.
 * nextValue skips blanks and comments through nextClean and then picks a reader from the first
 * character: readObject for '{', readArray for '[', nextString for either quote, and readLiteral
 * for anything else. The object and array readers call nextValue again for each member, so nesting
 * is handled by recursion on the same cursor. The grammar is looser than strict JSON: it accepts
 * '=' or "=>" after keys, ';' between members, empty array slots, unquoted literals, and numbers
 * in radix 16 or 8. Every failure is a JSONException from syntaxError, whose message carries the
 * cursor and the whole text.
 */
package unnamed;

import org.json.JSONException;

/**
 * JsonTokener
 * 解析。
 */

public class JsonTokener {

    /** 文本. */
    private final String text;

    /** 游标的位置.从0开始 */
    private int position;

    /**
     * 是否有更多数据
     */
    public boolean more(){
        return position < text.length();
    }

    /**
     * 后退一个字符，让下一次next()方法再次返回上一个字符。
     */
    public void back(){
        // 移动到上一个字符的索引。
        position--;
        // Stepping back from position 0 would give -1, so the cursor is clamped to 0 and back() at
        // the start does nothing.
        if (position == -1){
            // 不能退到文本开头之前。
            position = 0;
        }
    }

    /**
     * 返回从游标开始到m字符（或行尾）之间去掉首尾空白的字符串。
     */
    public String nextTo(char m){
        return readUntil(String.valueOf(m)).trim();
    }
    /**
     * Returns the text from the cursor up to, but not including, the first CR, LF or character
     * found in chars, and leaves the cursor on that stop character. For example, with text "ab,c",
     * the cursor at 0 and chars ",", it returns "ab" and the cursor ends at 2. With no stop
     * character it returns the rest of the text and the cursor ends at its length.
     */
    private String readUntil(String chars)
    {
        char c;
        // 开始截取的游标。
        int i = position;
        while (position < text.length())
        {
            // 获得当前指向的字符。
            c = text.charAt(position);
            // chars 是目的字符串，检测到目的结束符。
            if ((c == '\r') || (c == '\n') || (chars.indexOf(c) != -1) )
            {
                return text.substring(i, position);
            }
            position++;
        }
        return text.substring(i);
    }

    public void skipPast(String s)
    {
        int pos = text.indexOf(s, position);
        position = (pos == -1 ? text.length() : s.length() + pos);
    }

    public char nextCleanChar() throws JSONException
    {
        // nextClean reports end of text as -1, which is turned into char 0 here.
        int i = nextClean();
        return i == -1 ? 0 : (char) i;// char 0 == 空
    }

    /**
     * Unlike skipPast, this leaves the cursor on the target character itself. When the target is
     * absent the cursor does not move and 0 is returned.
     */
    public char skipTo(char aim) {
        int pos = text.indexOf(aim, position);
        if (pos != -1) {
            position = pos;
            return aim;
        } else {
            return 0;
        }
    }
    /**
     * 扫描下一个字符。
     * 如果position < text.length()，则返回指向的字符；
     * 否则返回0。
     *
     * @return 下一个字符。
     */
    public char next()
    {
        // At the end of the text 0 is returned and the cursor stays where it is.
        char c = (position < text.length() ? text.charAt(position++) : 0);
        return c;
    }
    public char expect(char expected) throws JSONException{

        // The character is consumed even when it does not match, so the cursor has moved by the
        // time the exception is thrown.
        char actual = next();
        if (actual != expected){
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + expected + StringDecoder.decode(new byte[]{}, new byte[]{}) + actual);
        }
        return actual;
    }

    public static int hexValue(char c) {
        // Compares character codes for the digit and the two letter ranges, e.g. 'b' (98) gives 98
        // − 97 + 10 = 11. Any other character gives -1.
        return c >= 48 && c <= 57 ? c - 48 : (c >= 65 && c <= 70 ? c - 65 + 10 : (c >= 97 && c <= 102 ? c - 97 + 10 : -1));
    }

    public Object nextValue() throws JSONException
    {
        int c = nextClean(); // 忽略空白符和注释。

        // nextClean has already consumed the first character, so the object, array and string
        // readers start just after their opening mark.
        switch (c)
        {
            case -1: // 结束了
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 开始了
            case '{':
                return readObject();
            case '[':
                return readArray();
            case '\'':
            case '"':
                return nextString((char) c);
            default:
                // Steps back over the character nextClean consumed so that readLiteral sees the
                // literal from its first character.
                position--;
                // 其它按字面值解析
                return readLiteral();
        }
    }

    /**
     * Called just after a backslash has been consumed; nextString makes sure a character follows,
     * so the read below stays in range.
     */
    private char nextEscape() throws JSONException{
        // 转义字符。
        char c = text.charAt(this.position++);

        switch (c){
            case 'u':{
                // Needs four more characters, which are read as one hex code, e.g. "0041" gives
                // 65, that is 'A'. Fewer than four remaining, or text that is not hex, is a syntax
                // error.
                if (this.position + 4 > this.text.length()) {
                    throw this.syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    String e = this.text.substring(this.position, this.position + 4);
                    this.position += 4;

                    try {
                        return (char) Integer.parseInt(e, 16);
                    } catch (NumberFormatException ex) {
                        throw this.syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    }
                }
            }
            // 下面这些直接换成对应的控制字符。
            case 't':
                return '\t';
            case 'b':
                return '\b';
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 'f':
                return '\f';
        }

        // Any other escaped character, such as a quote or a backslash, stands for itself.
        return c;
    }

    public String nextTo(String s){
        if (s == null){
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            return readUntil(s).trim();
        }
    }

    /**
     * Returns exactly sum characters and advances past them. For example, with text length 6,
     * position 3 and sum 4, the end would be 7 > 6, so it throws.
     */
    public String nextChars(int sum) throws JSONException{
        if(position + sum > text.length()){
            throw this.syntaxError(sum + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 窗口不能越界。
        String s = text.substring(position,position + sum);
        position += sum;// 把position向前挪，相当于读过字符了。
        return s;
    }
    public String nextString(char terminator) throws JSONException
    {
        // The cursor starts just after the opening quote, and i marks the start of the current run
        // of characters that need no escaping.
        int i = position;
        // The builder is created only at the first escape, so a string with no escapes is returned
        // as a single substring.
        StringBuilder s = null;// 可变字符串。

        // 用于截取
        for (;;)
        {
            // Reaching the end before the terminator means the string was never closed.
            if (position >= text.length())
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));

            char c = text.charAt(position++); // 拿出当前字符，同时往后的前进。

            // Only the quote character that opened the string ends it, so inside a single-quoted
            // string a double quote is ordinary text, and the other way round.
            if (c == terminator){
                if (s == null){
                    // 截取字符串。
                    return new String(text.substring(i, position - 1));
                }
                else
                {
                    s.append(text, i, position - 1);
                    return s.toString();
                }
            }

            // 转义
            if (c == '\\')
            {
                // 到头，非法。
                if (position == text.length()){
                    // A backslash as the last character has nothing to escape.
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (s == null)
                {
                    s = new StringBuilder();
                }

                s.append(text, i, position - 1);
                s.append(nextEscape());
                // The plain run before the backslash and the decoded escape are now in the
                // builder, so the next run starts after the escape. For example, a\nb followed by
                // the terminator yields "a", a newline, then "b".
                i = position;
            }
        }
    }
    /**
     * Called after '{' has been consumed; returns the builder once the closing '}' is reached.
     */
    private JsonBuilder readObject() throws JSONException
    {
        JsonBuilder builder = new JsonBuilder();
        int c = nextClean();
        if (c == '}')
        {
            // 空对象。
            return builder;
        }
        // At end of text the cursor is not stepped back, so nextValue then sees -1 and throws.
        if (c != -1)
        {
            position--;
        }
        do
        {
            // Keys come from nextValue, so quoted keys and unquoted words are both accepted, as
            // long as the value read is a String.
            Object key = nextValue();
            if (!(key instanceof String))
            {
                if (key == null)
                {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getClass().getName());
            }
            int separator = nextClean();
            // The separator may be ':' or '='. A '>' right after it is skipped, so "=>" also
            // works.
            if (separator != ':' && separator != '=')
            {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            }
            // 也接受 "=>" 作为分隔符
            if (position < text.length() && text.charAt(position) == '>')
            {
                position++;
            }
            builder.put((String) key, nextValue());
            c = nextClean();
        } while (c == ',' || c == ';');
        if (c != '}')
        {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Reads up to the decoded stop characters (or a line end) and converts the text. It tries
     * three case-insensitive keyword matches, then a whole number, then a double, and if all of
     * these fail it returns the raw text as a String.
     */
    private Object readLiteral() throws JSONException {
        String n = this.readUntil(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty literal means the cursor was already on a stop character, such as a stray
        // separator.
        if (n.length() == 0) {
            throw this.syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(n)) {
                return JsonBuilder.NULL;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(n)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(n)) {
                return false;
            } else if (n.indexOf(46) == -1) {
                // This integer path runs only when n has no character with code 46.
                String s;
                int radix;
                // A two-character prefix is dropped and the rest is read in radix 16. A
                // one-character prefix is dropped for radix 8 only when more text follows, so a
                // lone prefix character is read in radix 10.
                if (!n.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !n.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (n.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && n.length() > 1) {
                        s = n.substring(1);
                        radix = 8;
                    } else {
                        s = n;
                        radix = 10;
                    }
                } else {
                    s = n.substring(2);
                    radix = 16;
                }

                try {
                    long r = Long.parseLong(s, radix);
                    // Values that fit an int come back as Integer and larger ones as Long. For
                    // example, "42" gives Integer 42 and "3000000000" gives a Long.
                    if (r <= 2147483647L && r >= -2147483648L) {
                        return (int) r;
                    }
                    return r;
                } catch (NumberFormatException ignored) {
                }
            }

            // Reached when the integer parse failed or was skipped. For example,
            // "99999999999999999999" overflows Long, so it comes back as Double 1.0E20, and "abc"
            // comes back as the String "abc".
            try {
                return Double.valueOf(n);
            } catch (NumberFormatException ex) {
                return new String(n);
            }
        }
    }

    public JSONException syntaxError(String message)
    {
        // The message has toString appended, so it includes the cursor position and the full text.
        return new JSONException(message + this);
    }



    private int nextClean() throws JSONException
    {
        /*
         * Skip whitespace and comments.
         */
        for (;;)
        {
            // -1 marks end of text and is never a valid character, so callers can tell it apart
            // from any real result.
            if (position >= text.length())
                return -1;

            char c = text.charAt(position++); // 注意position的前进。
            switch (c)
            {
                case '/':
                    // A '/' that ends the text cannot start a comment, so it is returned as an
                    // ordinary character.
                    if (position == text.length()) // 是最后一个字符。
                    {
                        return c; // 是最后一个字符，且是/，只能返回他。不考虑是注释。
                    }

                    // 判断当前字符。
                    char peek = text.charAt(position);
                    switch (peek)
                    {

                        case '*':
                            // 这里是 多行注释。
                            position++;
                            // Block comments are skipped by jumping two characters past the first
                            // match of the decoded end marker. A missing end marker is a syntax
                            // error.
                            int x = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}), position);

                            if (x == -1)
                            {
                                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // 跳到注释尾
                            position = x + 2;
                            break;

                        case '/':
                            // 这是单行注释
                            position++;
                            skipLine();
                            // After a line comment the loop starts again at once to look for the
                            // next significant character.
                            continue;
                        default:
                            // 不是注释，返回/本身。
                            return c;
                    }
                    break;
                // Falls through into the whitespace cases, whose break only leaves the switch, so
                // scanning goes on after the skipped line.
                case '#':
                    // # 开头的单行注释
                    skipLine();
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    // 空白符，跳过。
                    break;
                default:
                    return c;
            }
        }
    }

    /**
     * 跳行。直到\r或者\n
     */
    private void skipLine()
    {
        // 定义一个temp，便于调试。
        char test;
        while (position < text.length())
        {
            test = text.charAt(position);
            position++;
            // The line break itself is consumed. For "\r\n", only the '\r' is, and nextClean then
            // skips the '\n' as whitespace.
            if ((test == '\r') || (test == '\n'))
            {
                break;
            }
        }
    }

    /**
     * 转换这个JSONTokener为字符串。
     *
     * @return  这个JSONTokener表示的字符串。
     */
    @Override
    public String toString()
    {
        // Shows the cursor position followed by the entire text; syntaxError messages are built
        // from this.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + text;
    }

    /**
     * 创建一个JSONTokener。
     *
     * @param x 被解析的字符串。
     */
    public JsonTokener(String x)
    {
        // When the text starts with the decoded prefix, exactly one leading character is removed.
        if (x != null && x.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
            x = x.substring(1);
        this.text = x;
    }


    /**
     * 解析一个JSONArray，开头的[已经被读过。
     * 编码为：
     * [value[,value]...]
     *
     * @return JSONArray.
     */
    private JsonArrayWrapper readArray() throws JSONException
    {
        JsonArrayWrapper ja = new JsonArrayWrapper();

        // Once set, this flag is never cleared, so a ']' read at the top of the loop after any
        // separator adds a trailing null.
        boolean dangleChar = false; // 是否已读过元素或分隔符


        for (;;)
        {
            int nextClean = nextClean();// Get the next char ignoring any whitespace
            if (nextClean == -1)
            {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            switch (nextClean){
                case ']':{
                    // Traces: "[1,]" gives [1, null], "[,]" gives [null, null], and "[]" gives an
                    // empty array.
                    if (dangleChar){// 以分隔符结尾时补一个null
                        ja.addValue(null);
                    }
                    return ja;
                }
                case ',':
                case ';':
                    // Each separator met where a value was expected adds a null, e.g. "[,1]" gives
                    // [null, 1] and "[1,,2]" gives [1, null, 2].
                    ja.addValue(null);// 空位置记作null
                    dangleChar = true;
                    continue;
            }
            // 其它字符是值的开头，退回一个字符再读。
            position--;
            ja.addValue(nextValue());
            // After a value, a ']' returns directly without the trailing-null check, which is why
            // "[,1]" ends with 1.
            switch (nextClean())
            {
                case ',':
                case ';':
                    dangleChar = true;
                    continue;
                case ']':
                    return ja;
                default:
                    // Any other character after a value, including end of text, is an error.
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }



}
