/*
 * List of feature items, each holding a key, a value and a comparison condition as strings. Items
 * are filled through setters, and toString prints them as { key = ... value = ... condition = ...
 * }.
 */
package unnamed;

import java.util.ArrayList;

/**
 * ROM 特征列表（键、值、比较条件）
 */
public class FeatureList extends ArrayList<FeatureList.FeatureItem2> {

    public static class FeatureItem2 {
        private String key;
        private String value;
        private String condition;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        @Override
        public String toString() {
            return "{ key = " + key + " value = " + value + " condition = " + condition + " }";
        }
    }
}
