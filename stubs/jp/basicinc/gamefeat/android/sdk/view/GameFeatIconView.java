// Stand-in for the GameFeat SDK's GameFeatIconView (not served here): a plain view.
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.widget.LinearLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class GameFeatIconView extends LinearLayout {
	public GameFeatIconView(Context context) {
		super(context);
	}

	public void addLoader(GameFeatAppController controller) {
	}
}
