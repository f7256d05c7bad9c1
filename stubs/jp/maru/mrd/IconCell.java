// Stand-in for the Aster (maru) SDK's IconCell (not served here): a plain view.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IconCell extends LinearLayout {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleColor(int color) {
	}

	public void setShouldDrawShadow(boolean shadow) {
	}

	public void addToIconLoader(IconLoader<?> loader) {
	}
}
