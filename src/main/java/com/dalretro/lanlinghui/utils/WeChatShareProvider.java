/*
 * An empty FileProvider subclass, so it can be declared as a separate provider.
 */
package com.dalretro.lanlinghui.utils;

import androidx.core.content.FileProvider;

public class WeChatShareProvider extends FileProvider {
}
