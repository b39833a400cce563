// Stand-in for the accessibility-super library's guide UI listener (vendor library, not on Maven Central); type only.
package com.imusic.ringshow.accessibilitysuper.ui;

public interface GuideListener {
}
