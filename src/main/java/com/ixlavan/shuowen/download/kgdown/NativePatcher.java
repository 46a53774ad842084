package com.ixlavan.shuowen.download.kgdown;

/**
 * Wrapping the bspatch function with the DeltaUpdate class.
 */
public class NativePatcher {

    /** Validate the JNI library.
     * @return true if and only if the JNI library is loaded, and false otherwise */
    public static boolean isAvailable() {
        return DeltaUpdate.isLoaded();
    }

    /** Execute binary diff to patch the source file with given patch file.
     *
     * @param sourcePath Source file path
     * @param targetPath Target file path
     * @param patchPath  Patch file path
     * @return result code of the native patcher
     * */
    public static int applyPatch(String sourcePath, String targetPath, String patchPath) {
        return DeltaUpdate.bspatch(sourcePath, targetPath, patchPath);
    }
}
