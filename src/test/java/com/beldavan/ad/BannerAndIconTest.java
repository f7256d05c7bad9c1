/*
 * Checks that banner and icon ads place their network's view in a layer over the game at the
 * rectangle the game asks for, that show and close work, and that bad parameters fail the load.
 * Every load goes through loadAt, which idles the main looper and reads the placed view through
 * the ad's child and parent fields. loadAt returns null when the load built no child.
 */
package com.beldavan.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beldavan.PluginTestBase;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;
import jp.maru.mrd.IconCell;
import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdView;

import org.junit.Test;

public class BannerAndIconTest extends PluginTestBase {
	/** The network's view inside the layer at the rectangle (10, 20)-(330, 70). */
	private View loadAt(AdBannerBase ad, String params) {
		// The rectangle gives width 330 - 10 = 320 and height 70 - 20 = 50, which the next check
		// expects as the child's size, with margins 10 and 20.
		ad.load("Ad", "a1", 10, 20, 330, 70, params);
		idle();
		if (ad.child == null) {
			return null;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ad.child.getLayoutParams();
		assertEquals(asList(320, 50, 10, 20), asList(lp.width, lp.height, lp.leftMargin, lp.topMargin));
		// The layer held in ad.parent must sit directly in the activity's content view.
		assertSame(activity.findViewById(android.R.id.content), ad.parent.getParent());
		// The network's view sits two levels down: the first child of the child's first child.
		return ((ViewGroup) ad.child.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void bannerIsPlacedOverTheGameShownClosedAndLoadedAgain() {
		NendBanner banner = new NendBanner();
		assertTrue(loadAt(banner, "123_key") instanceof NendAdView);
		ViewGroup layer = banner.parent;
		banner.show();
		banner.close();
		// The banner's show and close send no messages, as the expected list holds only the two
		// loads. Close drops the layer from the content view and clears parent, so the second load
		// builds it afresh.
		assertNull(banner.parent);
		assertNull(layer.getParent());
		assertTrue(loadAt(banner, "123_key") instanceof NendAdView);
		assertEquals(asList("Ad.OnLoadStart(a1)", "Ad.OnLoadSuccess(a1)", "Ad.OnLoadStart(a1)", "Ad.OnLoadSuccess(a1)"),
				messages());
	}

	@Test
	public void bannerParamsPlaceTheViewOrFailTheLoad() {
		assertTrue(loadAt(new InMobiBanner(), "account") instanceof IMBanner);
		// Each differs from the accepted "123_key": no number before the underscore, nothing after
		// it, no underscore, or empty.
		for (String params : new String[] { "abc_key", "123_", "123", "" }) {
			assertNull(loadAt(new NendBanner(), params));
		}
		assertNull(loadAt(new InMobiBanner(), ""));
		assertNull(loadAt(new MediationBunnerManager(), ""));
		// One success for the InMobi account, then six failures: four Nend strings, the empty
		// InMobi account and the empty mediation unit.
		assertEquals(asList("Ad.OnLoadStart(a1)", "Ad.OnLoadSuccess(a1)", "Ad.OnLoadFailure(a1)", "Ad.OnLoadFailure(a1)",
				"Ad.OnLoadFailure(a1)", "Ad.OnLoadFailure(a1)", "Ad.OnLoadFailure(a1)", "Ad.OnLoadFailure(a1)"), messages());
	}

	@Test
	public void mediationBannerIsHiddenUntilShownAndReportsItsClose() {
		MediationBunnerManager banner = new MediationBunnerManager();
		View view = loadAt(banner, "unit");
		assertTrue(view instanceof AdView);
		// The mediation view is kept invisible after loading, and only show makes it visible.
		assertEquals(View.INVISIBLE, view.getVisibility());
		banner.show();
		assertEquals(View.VISIBLE, view.getVisibility());
		banner.close();
		assertEquals(asList("Ad.OnLoadStart(a1)", "Ad.OnLoadSuccess(a1)", "Ad.OnShowStart(a1)", "Ad.OnShowSuccess(a1)",
				"Ad.OnCloseStart(a1)", "Ad.OnCloseSuccess(a1)"), messages());
	}

	@Test
	public void iconIsPlacedShownAndClosed() {
		NendIcon icon = new NendIcon();
		assertTrue(loadAt(icon, "123_key") instanceof NendAdIconLayout);
		icon.show();
		icon.close();
		assertNull(icon.parent);
		assertEquals(asList("Ad.OnLoadStart(a1)", "Ad.OnLoadSuccess(a1)", "Ad.OnShowStart(a1)", "Ad.OnShowSuccess(a1)",
				"Ad.OnCloseStart(a1)", "Ad.OnCloseSuccess(a1)"), messages());
	}

	@Test
	public void iconParamsPlaceEachNetworksViewOrFailTheLoad() {
		assertTrue(loadAt(new AsterIcon(), "media") instanceof IconCell);
		assertTrue(loadAt(new GameFeatIcon(), "x_30") instanceof GameFeatIconView);
		DirectTapIcon directTap = new DirectTapIcon();
		View view = loadAt(directTap, "appKey");
		// The DirectTap icon is likewise kept invisible until show.
		assertEquals(View.INVISIBLE, view.getVisibility());
		directTap.show();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertFalse(messages().contains("Ad.OnLoadFailure(a1)"));
		for (AdBannerBase icon : new AdBannerBase[] { new NendIcon(), new AsterIcon(), new DirectTapIcon() }) {
			assertNull(loadAt(icon, ""));
			// The failure is the second-to-last message, so each failed icon load still sends one
			// more message after it.
			assertEquals("Ad.OnLoadFailure(a1)", messages().get(messages().size() - 2));
		}
	}
}
