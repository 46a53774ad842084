package com.ixlavan.shuowen.provider;

import androidx.core.content.FileProvider;

/**
 * Empty subclass so the manifest can declare its own provider class with this app's authority.
 */
public class ShareFileProvider extends FileProvider {
}
