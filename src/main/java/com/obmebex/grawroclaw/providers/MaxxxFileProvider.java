/*
 * Subclasses the AndroidX FileProvider without adding anything, so all of its behaviour comes from
 * the base class.
 */
package com.obmebex.grawroclaw.providers;

import androidx.core.content.FileProvider;

public class MaxxxFileProvider extends FileProvider
{
}
