/*
 * Marker interface with no members, annotated to check return values and treat parameters as
 * non-null by default.
 */
package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface NonNullMarker {}
