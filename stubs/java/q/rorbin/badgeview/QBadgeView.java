// Stand-in for QBadgeView (not served under this package): own code written from the callers.
// A pill-shaped TextView showing the number, drawn over the bound target through its parent's overlay at
// the chosen gravity, moved inwards by the gravity offset. Number 0 shows nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Unlike the library's QBadgeView, a plain View that draws the badge itself and wraps the bound
 * target in a container, this stub is a TextView laid on the target's parent overlay.
 */
public class QBadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private View target;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private int offsetX, offsetY;
    private boolean exact;

    public QBadgeView(Context context) {
        super(context);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setGravity(Gravity.CENTER);
        background.setCornerRadius(dp(100));
        setBadgeBackgroundColor(0xFFE84E40);
        setBadgeTextColor(0xFFFFFFFF);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public QBadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        place();
        return this;
    }

    /** Not exact: numbers above 99 show as "99+". */
    public QBadgeView setExactMode(boolean isExact) {
        exact = isExact;
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        setShadowLayer(showShadow ? 2 : 0, 0, 1, 0x66000000);
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : (int) offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : (int) offsetY;
        place();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        place();
        return this;
    }

    public QBadgeView bindTarget(View target) {
        if (this.target != null && this.target.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.target.getParent()).getOverlay().remove(this);
        }
        this.target = target;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        }
        place();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        // A negative number shows here as its digits, while the library draws a dot without text
        // for any negative number.
        setText(number == 0 ? "" : !exact && number > 99 ? "99+" : String.valueOf(number));
        setBackground(number == 0 ? null : background);
        place();
        return this;
    }

    /** Lays the badge out over the target, in the target's parent's coordinates. */
    private void place() {
        if (target == null) return;
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        Rect bounds = new Rect();
        Rect host = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Gravity.apply(badgeGravity, getMeasuredWidth(), getMeasuredHeight(), host, offsetX, offsetY, bounds, target.getLayoutDirection());
        layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
