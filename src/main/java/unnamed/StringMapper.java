package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;

/**
 * Maps a {@code String} to another {@code String}.
 */
@GwtCompatible
public abstract class StringMapper {

  private final Function<String, String> function = new Function<String, String>() {
    @Override
    public String apply(String from) {
      return transform(from);
    }
  };

  /**
   * Default constructor to allow sub-classing.
   */
  protected StringMapper() {}

  /**
   * Returns a {@code Function} equivalent of this {@code StringMapper}.
   */
  public final Function<String, String> asFunction() {
    return function;
  }

  /**
   * Transform the input {@code String}.
   *
   * @param input the input String
   * @return the transformed String
   */
  public abstract String transform(String input);
}
