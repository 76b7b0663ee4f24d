/*
 * Passes ad metadata changes from the adapter's interstitial on to its mediation listener. When
 * notified, it reads both through the adapter's static accessors, fetches the metadata bundle from
 * the interstitial's loader and forwards it. The mediation listener must also be an
 * AdMetadataReceiver, because it is cast to one.
 */
package com.google.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.internal.ads.AdMetadataReceiver;

public final class AdViewAdapterMetadataListener extends AdMetadataListener {
    public final AbstractAdViewAdapter adapter;

    public AdViewAdapterMetadataListener(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        Bundle bundle;
        // Returns early, building no bundle, unless both adapter lookups give non-null values.
        if (AbstractAdViewAdapter.getInterstitial(this.adapter) == null) {
            return;
        }
        if (AbstractAdViewAdapter.getMediationListener(this.adapter) != null) {
            bundle = AbstractAdViewAdapter.getInterstitial(this.adapter).loader.getAdMetadata();
            ((AdMetadataReceiver) AbstractAdViewAdapter.getMediationListener(this.adapter)).onAdMetadataChanged(bundle);
        }
    }
}
