// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which isn't served: the scan box drawn over the camera
// preview: a dimmed frame around a square box with white corners, and the tip text under the box.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The box is always a centred square two thirds of the shorter side, with no moving scan line,
 * unlike the library's ScanBoxView, which animates a scan line and takes its box size and colours
 * from layout attributes.
 */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private String tipText = "将二维码/条码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        box.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);

        paint.setColor(Color.WHITE);
        int corner = side / 8;
        int thick = Math.max(2, side / 80);
        canvas.drawRect(box.left, box.top, box.left + corner, box.top + thick, paint);
        canvas.drawRect(box.left, box.top, box.left + thick, box.top + corner, paint);
        canvas.drawRect(box.right - corner, box.top, box.right, box.top + thick, paint);
        canvas.drawRect(box.right - thick, box.top, box.right, box.top + corner, paint);
        canvas.drawRect(box.left, box.bottom - thick, box.left + corner, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - corner, box.left + thick, box.bottom, paint);
        canvas.drawRect(box.right - corner, box.bottom - thick, box.right, box.bottom, paint);
        canvas.drawRect(box.right - thick, box.bottom - corner, box.right, box.bottom, paint);

        float lineHeight = paint.getFontSpacing();
        float y = box.bottom + lineHeight * 1.5f;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, width / 2f, y, paint);
            y += lineHeight;
        }
    }
}
