package c.c.a.a;

import android.os.Bundle;

import c.c.b.a.g.a.Bg;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.AdMetadataListener;

public final class g extends AdMetadataListener {
    public final AbstractAdViewAdapter a;

    public g(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        Bundle bundle;
        // Returns early, building no bundle, unless both adapter lookups give non-null values.
        if (AbstractAdViewAdapter.b(this.a) == null) {
            return;
        }
        if (AbstractAdViewAdapter.a(this.a) != null) {
            bundle = AbstractAdViewAdapter.b(this.a).a.a();
            ((Bg) AbstractAdViewAdapter.a(this.a)).a(bundle);
        }
    }
}
