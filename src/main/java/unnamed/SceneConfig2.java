/*
 * Mutable holder for one scene's configuration: a version, a service name, many display texts,
 * integer-keyed text maps, a product name and a list of default permissions. Each field is written
 * only through its own setter, and nothing in this class reads a field back. A field that is never
 * set keeps its Java default: null for strings, maps and the array, and 0 for the ints.
 */
package unnamed;

/**
 * 权限修复场景的配置（由 SceneConfigLoader 从 JSON 解析）
 */
public class SceneConfig2 {

    /**
     * Plain int; it stays 0 until setVersion is called.
     */
    private int version;
    private String accessibilityServiceName;
    private String description;
    private String miuiSummary;
    /**
     * String-to-string map, stored exactly as passed; null until set.
     */
    private java.util.Map<String, String> productSpec;
    /**
     * needScan and needUi are ints, not booleans; the class puts no range on them.
     */
    private int needScan;
    private int needUi;
    /**
     * The texts that follow share one pattern: a title or text with a subtitle, button texts for
     * some groups, and a separate "Manually" variant next to several plain ones.
     */
    private String scanProgressText;
    private String scanProgressSubText;
    private String fixProgressText;
    private String fixProgressSubText;
    private String problemTitle;
    private String problemSubTitle;
    private String problemTitleManually;
    private String problemSubTitleManually;
    private String problemItemTitleManually;
    private String problemButtonText;
    private String problemButtonTextManually;
    private String successTitle;
    private String successSubTitle;
    private String successButtonText;
    private String failTitle;
    private String failSubTitle;
    private String failButtonText;
    /**
     * These five maps key their strings by Integer; the class gives no meaning to the keys.
     */
    private java.util.Map<Integer, String> successAutoText;
    private java.util.Map<Integer, String> failAutoText;
    private java.util.Map<Integer, String> successManuallyText;
    private java.util.Map<Integer, String> failManuallyText;
    private java.util.Map<Integer, String> manuallyGuideText;
    private String productName;
    /**
     * Kept by reference, so changes the caller makes to the array after setting it show here too.
     */
    private int[] defaultPermissions;

    /**
     * Like every setter in this class, stores the value with no null, empty or range check.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setAccessibilityServiceName(String accessibilityServiceName) {
        this.accessibilityServiceName = accessibilityServiceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMiuiSummary(String miuiSummary) {
        this.miuiSummary = miuiSummary;
    }

    /**
     * Stores the caller's map object itself rather than a copy, as the other map setters do.
     */
    public void setProductSpec(java.util.Map<String, String> productSpec) {
        this.productSpec = productSpec;
    }

    public void setNeedScan(int needScan) {
        this.needScan = needScan;
    }

    public void setNeedUi(int needUi) {
        this.needUi = needUi;
    }

    public void setScanProgressText(String scanProgressText) {
        this.scanProgressText = scanProgressText;
    }

    public void setScanProgressSubText(String scanProgressSubText) {
        this.scanProgressSubText = scanProgressSubText;
    }

    public void setFixProgressText(String fixProgressText) {
        this.fixProgressText = fixProgressText;
    }

    public void setFixProgressSubText(String fixProgressSubText) {
        this.fixProgressSubText = fixProgressSubText;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public void setProblemSubTitle(String problemSubTitle) {
        this.problemSubTitle = problemSubTitle;
    }

    public void setProblemTitleManually(String problemTitleManually) {
        this.problemTitleManually = problemTitleManually;
    }

    public void setProblemSubTitleManually(String problemSubTitleManually) {
        this.problemSubTitleManually = problemSubTitleManually;
    }

    public void setProblemItemTitleManually(String problemItemTitleManually) {
        this.problemItemTitleManually = problemItemTitleManually;
    }

    public void setProblemButtonText(String problemButtonText) {
        this.problemButtonText = problemButtonText;
    }

    public void setProblemButtonTextManually(String problemButtonTextManually) {
        this.problemButtonTextManually = problemButtonTextManually;
    }

    public void setSuccessTitle(String successTitle) {
        this.successTitle = successTitle;
    }

    public void setSuccessSubTitle(String successSubTitle) {
        this.successSubTitle = successSubTitle;
    }

    public void setSuccessButtonText(String successButtonText) {
        this.successButtonText = successButtonText;
    }

    public void setFailTitle(String failTitle) {
        this.failTitle = failTitle;
    }

    public void setFailSubTitle(String failSubTitle) {
        this.failSubTitle = failSubTitle;
    }

    public void setFailButtonText(String failButtonText) {
        this.failButtonText = failButtonText;
    }

    /**
     * Replaces any earlier map completely; entries are never merged.
     */
    public void setSuccessAutoText(java.util.Map<Integer, String> successAutoText) {
        this.successAutoText = successAutoText;
    }

    public void setFailAutoText(java.util.Map<Integer, String> failAutoText) {
        this.failAutoText = failAutoText;
    }

    public void setSuccessManuallyText(java.util.Map<Integer, String> successManuallyText) {
        this.successManuallyText = successManuallyText;
    }

    public void setFailManuallyText(java.util.Map<Integer, String> failManuallyText) {
        this.failManuallyText = failManuallyText;
    }

    public void setManuallyGuideText(java.util.Map<Integer, String> manuallyGuideText) {
        this.manuallyGuideText = manuallyGuideText;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Accepts null, which leaves the config without default permissions.
     */
    public void setDefaultPermissions(int[] defaultPermissions) {
        this.defaultPermissions = defaultPermissions;
    }
}
