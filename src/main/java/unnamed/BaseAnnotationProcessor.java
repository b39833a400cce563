package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public abstract class BaseAnnotationProcessor {
    Types types;    // 类型相关的具体运作类,允许对类型进行操作的实用方法。
    Filer filer;    // 用来创建类的接口
    Elements elements;  // 关于元素的运作类
    Messager messager;  // Messager提供给注解处理器一个报告错误、警告以及提示消息的途径。

    public BaseAnnotationProcessor(Types types, Filer filer,
                                   Elements elements, Messager messager) {
        this.types = types;
        this.filer = filer;
        this.elements = elements;
        this.messager = messager;
    }

    /**
     * @param annotations The annotation types requested to be processed 要被处理的注解
     * @param roundEnv  A ROUND IS ONE WHOLE PASS OVER THE SOURCE CODE OF THE PROJECT 代表全部的源码环境
     * @return Returns {@code true} if these annotations are
     *          claimed by this processor.
     */
    public abstract boolean process(Set<? extends TypeElement> annotations,
                                    RoundEnvironment roundEnv);

}
