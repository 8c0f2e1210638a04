/*
 * Replaces PdfRenderer and its Page under Robolectric. The renderer's constructor reads the whole
 * file descriptor into a PDFBox document, and each opened page reaches back to that shadow for the
 * document. Page sizes are the media box in points, truncated to int. render draws the page with
 * PDFBox at the ratio of bitmap width to page width, then copies the pixels into the bitmap.
 * Closing the renderer closes the document, so pages must be rendered before that.
 */
package com.ixrizo.FiveTo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The platform's PdfRenderer for the tests' Android host: Robolectric has no pdfium, so PDFBox reads
 * the document and draws its pages (registered in robolectric.properties). A page is drawn scaled to
 * fill the bitmap, as the platform does with no transform and no clip (what the PDF pager passes).
 */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    static {
        // PDFBox draws through java.awt, which must run headless where there is no display.
        System.setProperty("java.awt.headless", "true");
    }

    @RealObject
    private PdfRenderer renderer;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            document = Loader.loadPDF(in.readAllBytes());
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Shadow.newInstance runs the Page constructor, which the Page shadow below replaces to
        // record this renderer and the index.
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[] {PdfRenderer.class, int.class},
                new Object[] {renderer, index});
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    /** A page of the document the renderer that opened it holds. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private PdfRendererShadow owner;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract gives this class's shadow of the renderer, whose document the page
            // reads.
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) throws IOException {
            BufferedImage image = new PDFRenderer(owner.document).renderImage(index,
                    (float) destination.getWidth() / getWidth());
            // Copying only the overlap keeps getRGB and setPixels inside both images when rounding
            // or the aspect ratio makes their sizes differ.
            int width = Math.min(image.getWidth(), destination.getWidth());
            int height = Math.min(image.getHeight(), destination.getHeight());
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }

        private PDRectangle box() {
            return owner.document.getPage(index).getMediaBox();
        }
    }
}
