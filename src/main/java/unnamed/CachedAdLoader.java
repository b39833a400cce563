/*
 * Wraps an AdLoader together with the moment it was cached and writes that time back onto the
 * loader. The stamp drives the expiry check, and compareTo gives the order used when these
 * wrappers are sorted.
 */
package unnamed;

import android.os.SystemClock;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class CachedAdLoader implements Comparable<CachedAdLoader> {

    public final AdLoader loader;

    private final long cacheTime;

    private CachedAdLoader(AdLoader loader, final long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        loader.setCacheTime(cacheTime);
    }

    public static CachedAdLoader create(AdLoader adLoader) {
        // The stamp uses elapsedRealtime, which keeps counting through sleep and does not move
        // when the wall clock is changed.
        return new CachedAdLoader(adLoader, SystemClock.elapsedRealtime());
    }

    @Override public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}' + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) +
                StringDecoder.decode("");
    }

    /**
     * 是否过期
     */
    public boolean isExpired() {
        // The cache expire time is read in minutes and converted to milliseconds; for example, 30
        // gives 1,800,000 ms, so the entry counts as expired from exactly that age onward.
        return (SystemClock.elapsedRealtime() - this.cacheTime) >= (loader.getCacheExpireTime() * 60L * 1000L);
    }

    /**
     * Sorts best first. When both loaders are in the ad-code share pool, or both are in the
     * high-ECPM pool, the higher ECPM comes first, and equal ECPM falls through to the next check.
     * Otherwise, or on a tie, the lower priority wins, then the lower weight, then the hash code.
     * For example, two share-pool loaders with ECPM 12 and 8 give -1, so the 12 comes first.
     */
    @Override public int compareTo(CachedAdLoader another) {
        AdLoader a = this.loader, b = another.loader;

        if (a == b) {
            return 0;
        }

        if (a.isAdCodeSharePoolCache() && b.isAdCodeSharePoolCache()) {
            if (a.getEcpm() > b.getEcpm()) {
                return -1;
            } else if (a.getEcpm() < b.getEcpm()) {
                return 1;
            }
        }

        if (a.isHighEcpmPoolCache() && b.isHighEcpmPoolCache()) {
            if (a.getEcpm() > b.getEcpm()) {
                return -1;
            } else if (a.getEcpm() < b.getEcpm()) {
                return 1;
            }
        }

        if (a.getPriorityS() < b.getPriorityS()) {
            return -1;
        } else if (a.getPriorityS() > b.getPriorityS()) {
            return 1;
        } else if (a.getWeightL() < b.getWeightL()) {
            return -1;
        } else if (a.getWeightL() > b.getWeightL()) {
            return 1;
        }
        // The hash tie-break makes distinct loaders with equal priority and weight compare
        // non-zero, unless their hash codes collide.
        return Integer.compare(a.hashCode(), b.hashCode());
    }
}
