/*
 * Annotation processor that gathers every class annotated with SceneSdkDoLaunch2 in a round and
 * writes one Java source file that names them. init stores the tool utilities that process uses
 * later. process rejects non-class elements with an error. It takes the package and root class
 * from the first accepted class by walking that class's superclass chain. It then builds the
 * source from decoded text fragments, formatted with the package, the root class and each
 * implementation's qualified name, and writes it through the Filer.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.processor.annotation.SceneSdkDoLaunch2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class SceneDoLaunchProcessor extends AbstractProcessor {

    /**
     * Maps superclass type mirrors back to elements during the superclass walk.
     */
    private Types typeUtils;
    private Messager messager;
    private Filer filer;
    /**
     * Supplies the package of the root class for the generated source.
     */
    private Elements elementUtils;

    //用来初始化
    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        typeUtils = processingEnv.getTypeUtils();
        elementUtils = processingEnv.getElementUtils();
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    //指明 支持 注解处理器 生成的 java 版本
    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    //指明这个 注解处理器 想要 处理的注解
    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> types = new HashSet<>();
        types.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return types;
    }

    //对注解的处理逻辑就存在于此
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {


        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);

        // A round with no annotated elements returns early, including any later round after the
        // file is written. This stops the Filer from being asked to create the same file twice,
        // which it rejects.
        if (elements.size() <= 0) {
            return false;
        }

        //类名
        String rootClassName = "";
        //包名
        String packageName = "";
        List<String> implClassNames = new ArrayList<>();
        for (Element element : elements) {
            // 前置检查：被注解的元素必须是类
            if (element.getKind() != ElementKind.CLASS) {
                // The error covers this element only; the remaining elements are still processed.
                messager.printMessage(
                        Diagnostic.Kind.ERROR,
                        String.format(StringDecoder
                                        .decode(""),
                                SceneSdkDoLaunch2.class.getSimpleName()));
                continue ;
            }

            // 我们刚刚检查过，element是一个Class，所以可以用Class的API
            TypeElement implClass = (TypeElement) element;

            // Package and root class come from the first accepted class only; later classes are
            // just collected by name.
            if (packageName == null || packageName.equals("")) {
                //沿父类链向上查找，停在父类与指定类名相同的那个类上
                TypeElement rootElement2 = implClass;
                // Example: C extends B, and B extends the class with the decoded name. The walk
                // moves from C to B, sees that class as B's superclass and stops, so rootClassName
                // is B and packageName is B's package.
                while (rootElement2.getSuperclass() != null) {
                    TypeElement superElement = (TypeElement) typeUtils.asElement(rootElement2.getSuperclass());
                    if (StringDecoder.decode("")
                            .equals(superElement.getQualifiedName().toString())) {
                        break;
                    }
                    rootElement2 = superElement;
                }

                //获取包名
                packageName = elementUtils.getPackageOf(rootElement2).toString();
                //获取根实现类类名
                rootClassName = rootElement2.getSimpleName().toString();
            }

            //获取当前element的类名
            String path = implClass.getQualifiedName().toString();
            implClassNames.add(path);
        }

        String generatedClassName = StringDecoder.decode("");

        //生成文件
        StringBuilder text = new StringBuilder();
        text.append(StringDecoder.decode(""));
        text.append(StringDecoder.decode(""));
        text.append(String.format(StringDecoder.decode(""), packageName, rootClassName));
        text.append(String.format(StringDecoder.decode(""), generatedClassName));
        text.append(String.format(StringDecoder.decode(""), rootClassName));
        text.append(StringDecoder.decode(""));
        text.append(StringDecoder.decode(""));
        text.append(StringDecoder.decode(""));
        text.append(StringDecoder.decode(""));
        // The first implementation name gets its own formatted fragment, followed by two fragments
        // formatted with the root class name. The loop below adds the rest, starting at index 1.
        text.append(String.format(StringDecoder.decode(""), implClassNames.get(0)));
        text.append(String.format(StringDecoder.decode(""), rootClassName));
        text.append(String.format(StringDecoder.decode(""), rootClassName));

        for (int i = 1; i < implClassNames.size(); i++) {
            text.append(String.format(StringDecoder
                    .decode(""),implClassNames.get(i)));
            text.append(StringDecoder.decode(""));
            text.append(StringDecoder.decode(""));
        }

        text.append(StringDecoder.decode(""));
        text.append(StringDecoder.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            // The source file name is a decoded prefix joined to the decoded generated class name.
            JavaFileObject jfo = filer.createSourceFile(StringDecoder.decode("") + generatedClassName);
            Writer writer = jfo.openWriter();
            writer.write(text.toString());
            writer.flush();
            // Closing the writer completes the file before the NOTE and the true result, which
            // claims the annotation.
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder
                    .decode(""));
            return true;
        } catch (Exception e) {
            // Any failure, such as an I/O error or the Filer refusing a duplicate file, is
            // reported as a compile ERROR carrying the exception message, and the round returns
            // false.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }

}
