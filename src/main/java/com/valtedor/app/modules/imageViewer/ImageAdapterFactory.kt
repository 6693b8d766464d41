/*
 * Creates a new ImageViewerAdapter on each call, and ImageViewerActivity passes it to lazy as the
 * initializer.
 */
package com.valtedor.app.modules.imageViewer

import app.adapter.ImageViewerAdapter

object ImageAdapterFactory : (() -> ImageViewerAdapter) {
    override fun invoke(): ImageViewerAdapter = ImageViewerAdapter()
}
