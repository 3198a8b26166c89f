/*
 * Makes every PdfRenderer construction throw an IOException before any native setup, so no
 * renderer object is ever usable.
 */
package org.teltabex.app;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the platform's PDF renderer, which is native and which the host lacks: opening a
 * document fails with an IOException, as on a device that can't read the file, so callers take
 * their own failure path. Registered for every test in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The descriptor is neither read nor closed here, so closing it stays with the caller.
        throw new IOException("no PDF renderer on this host");
    }
}
