// Stand-in for the iQiyi ad SDK's roll (pre-roll video) ad; the stand-in SDK never delivers one.
package com.mcto.sspsdk;

import android.view.View;

public interface IQyRoll {

    interface IRollAdInteractionListener {
        void onAdStart(int index);

        void onAdComplete(int index);

        void onAllComplete();

        void onAdSkipped();

        void onAdError(int index);

        void onAdClick(int index, String clickArea);
    }

    View getRollView();

    void setRollInteractionListener(IRollAdInteractionListener listener);

    void destroy();
}
