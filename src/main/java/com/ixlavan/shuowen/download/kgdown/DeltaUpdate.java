package com.ixlavan.shuowen.download.kgdown;

/**
 * 差分更新模块.
 */
public class DeltaUpdate {

    private static final String libraryName = "bspatch";
    private static boolean loaded;

    static {
        try {
            System.loadLibrary(libraryName);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    /**
     * 差分更新的库是否已经加载成功.
     *
     * @return whether the native library is loaded
     */
    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * patch the old file with the diff file, output to the new file.
     *
     * @param oldFile  old file path
     * @param newFile  new file path
     * @param diffFile update diff file path
     * @return result code of the native patcher
     */
    public static native int bspatch(String oldFile, String newFile, String diffFile);

}
