/*
 * Checks four widgets under native graphics, so Bitmap pixels and text layout are real:
 * NineGridView placing 1, 4 and 12 pictures, ExpandTextView folding and its toggle, a QR code with
 * a logo that ZXing still decodes, and the nesting of SimpleCardFragment pages. Each test measures
 * and lays out its view before reading sizes or positions.
 */
package com.ixrizo.FiveTo.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Test.SimpleCardFragment;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.NineImageAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.NineGridView;
import com.ixrizo.FiveTo.widget.Fold.ExpandTextView;
import com.ixrizo.FiveTo.widget.QRCode.QRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * The width is exact and the height unspecified, so the view chooses its own height before
     * layout.
     */
    private static void layout(View v, int width) {
        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** Left and top of cell i, in units of the first cell's pitch (column, row). */
    private static int[] cell(NineGridView grid, int i) {
        View first = grid.getChildAt(0), c = grid.getChildAt(i);
        return new int[]{c.getLeft() / first.getWidth(), c.getTop() / first.getHeight()};
    }

    @Test
    public void nineGridPlacesOneFourAndNinePictures() {
        NineGridView grid = new NineGridView(context);
        // The single image size is in dp; the height expected is 120 × density, rounded by adding
        // 0.5 before truncating.
        grid.setSingleImageSize(80, 120);
        grid.setAdapter(new NineImageAdapter(context, Collections.nCopies(1, "a.jpg")));
        layout(grid, 900);
        float d = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (120 * d + 0.5f), grid.getChildAt(0).getHeight());

        grid.setAdapter(new NineImageAdapter(context, Collections.nCopies(4, "a.jpg")));
        layout(grid, 900);
        // Four pictures form a 2 × 2 grid: the second sits at column 1, row 0 and the third at
        // column 0, row 1.
        assertEquals(4, grid.getChildCount());
        assertArrayEquals(new int[]{1, 0}, cell(grid, 1));
        assertArrayEquals(new int[]{0, 1}, cell(grid, 2));

        grid.setAdapter(new NineImageAdapter(context, Collections.nCopies(12, "a.jpg")));
        layout(grid, 900);
        // Twelve pictures are capped at nine children in a 3 × 3 grid; the fourth opens row 1 and
        // the ninth ends at (2, 2).
        assertEquals(9, grid.getChildCount());
        assertArrayEquals(new int[]{0, 1}, cell(grid, 3));
        assertArrayEquals(new int[]{2, 2}, cell(grid, 8));
        // The grid's height ends at the bottom of the last row.
        assertEquals(grid.getChildAt(8).getBottom(), grid.getHeight());
    }

    @Test
    public void expandTextFoldsLongTextAndReportsTaps() {
        ExpandTextView view = new ExpandTextView(context);
        TextView content = (TextView) view.getChildAt(0), plus = (TextView) view.getChildAt(1);
        // Starts as true, so a later false proves the listener ran.
        boolean[] reported = {true};
        view.setExpandStatusListener(isExpand -> reported[0] = isExpand);
        // Eight lines are more than MAX_LINES, so the content is capped and the toggle shows.
        view.setText("1\n2\n3\n4\n5\n6\n7\n8");
        layout(view, 600);
        assertEquals(View.VISIBLE, plus.getVisibility());
        assertEquals("全文", plus.getText().toString());
        assertEquals(ExpandTextView.MAX_LINES, content.getMaxLines());
        // A tap on the folded toggle reports false.
        plus.performClick();
        assertFalse(reported[0]);

        // Expanded, all eight lines show and the toggle label changes.
        view.setExpand(true);
        layout(view, 600);
        assertEquals("收起", plus.getText().toString());
        assertEquals(8, content.getLineCount());

        view.setText("short");
        layout(view, 600);
        // Short text hides the toggle entirely.
        assertEquals(View.GONE, plus.getVisibility());
    }

    @Test
    public void qrCodeReadsBackWithItsLogo() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFFF0000);
        String text = "http://localhost/invite?classSessionID=7";
        Bitmap qr = QRCode.createQRCodeWithLogo5(text, 500, logo);
        int[] px = new int[500 * 500];
        qr.getPixels(px, 0, 500, 0, 0, 500, 500);
        // The center pixel is the red logo, so the logo is drawn over the middle of the code.
        assertEquals(0xFFFF0000, px[250 * 500 + 250]);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 500, px)));
        // Decoding succeeds even with the center covered, relying on the QR code's error
        // correction.
        assertEquals(text, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void anAbilityCardsPagesAreTitleCardsWithNoPagesOfTheirOwn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleCardFragment card = SimpleCardFragment.getInstance("Tom");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        // Running the main looper lets the card's own page transactions complete.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = card.getChildFragmentManager().getFragments();
        assertFalse(pages.isEmpty());
        for (Fragment page : pages) {
            // Each page hosts no child fragments of its own.
            assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
        }
    }
}
