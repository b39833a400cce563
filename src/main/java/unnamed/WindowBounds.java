package unnamed;

/**
 * 窗口边界（ContentInsets 在其上给出内容区的四边）
 */
public interface WindowBounds {
}
