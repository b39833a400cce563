/*
 * Immutable pair of a JavaScript callback name and its content, delivered to the page inside a
 * WebMessageEvent.
 */
package unnamed;

/**
 * 发给网页的消息：JS 回调名与内容
 */
public class WebMessage {

    private final String name;
    private final String content;

    public WebMessage(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
