/*
 * FileProvider subclass that adds nothing; all sharing behaviour is inherited.
 */
package com.zenvozo.core.content;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
