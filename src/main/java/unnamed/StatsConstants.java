/*
 * Groups three log key strings, each decoded once when the interface is initialized.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;

public interface StatsConstants{
	interface StatsLogKeys{
		String primaryKey = StringDecoder.decode("");
		String secondaryKey = StringDecoder.decode("");
		String tertiaryKey = StringDecoder.decode("");
	}
}
