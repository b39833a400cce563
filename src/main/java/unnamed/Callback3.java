package unnamed;

/**
 * A callback without argument and result, kept by BucketConfig for its owner.
 */
@FunctionalInterface
public interface Callback3 {

    void invoke();
}
