// Stand-in for the neumorphism library's card view, which no registry serves (see README): a
// FrameLayout that draws its background colour with rounded corners and, while a shape other than
// flat (0) is set, its stroke. This app sets shape type 2 to mark the selected tool.
package soup.neumorphism;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Fixed white, and attributes are never read. The library's card takes its background colour
     * from layout attributes.
     */
    private final ColorStateList backgroundColor = ColorStateList.valueOf(Color.WHITE);
    private ColorStateList strokeColor;
    private int shapeType;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public ColorStateList getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokePaint.getStrokeWidth() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        fillPaint.setColor(backgroundColor.getDefaultColor());
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        if (shapeType != 0 && strokeColor != null) {
            strokePaint.setColor(strokeColor.getDefaultColor());
            canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        }
    }
}
