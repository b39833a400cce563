/*
 * Interpolates linearly between two Numbers as floats. For example, fraction 0.25 from 2 to 10
 * gives 2 + 0.25 × 8 = 4.
 */
package unnamed;

public class FloatNumberEvaluator implements ValueEvaluator<Number> {

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        return start + fraction * (endValue.floatValue() - start);
    }
}
