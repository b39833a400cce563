/*
 * Integer states of ROM configuration parsing: idle, loading, loaded, failed and reset.
 */
package unnamed;

/**
 * ROM 配置的解析状态
 */
public interface RomStatus {
    int IDLE = 0;
    int LOADING = 1;
    int LOADED = 2;
    int FAILED = 3;
    int RESET = 4;
}
