/*
 * Asks AppUtils4 whether the inherited file's path is a valid archive package and throws
 * FileNotFoundException if not; shouldRetry always declines a retry.
 */
package unnamed;

import java.io.FileNotFoundException;

/**
 * 功能描述: FileExistenceCheck.java 文件校验
 */
public class FileExistenceCheck extends FileVerifier {
    @Override
    public void verifyFile() throws Exception {
        if(!AppUtils4.isArchivePackageValid(AppHelper.getApplication(), file.getAbsolutePath())){
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldRetry() throws Exception {
        return false;
    }
}
