/*
 * Annotation processor that collects every class annotated with SceneSdkDoLaunch and writes one
 * generated Java source listing them. The package and simple name of a root class come from the
 * first valid annotated class: it climbs that class's superclass chain until the parent has a
 * fixed base-class name. Those two names, the generated class name and the collected qualified
 * names are formatted into a StringBuilder, which is then written through the Filer. Elements that
 * are not classes are reported as errors and skipped.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class SceneSdkLaunchProcessor extends BaseAnnotationProcessor{
    public SceneSdkLaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    /**
     * Returning false leaves the annotation unclaimed for other processors; returning true claims
     * it after the source is written.
     */
    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnv) {

        Set<? extends Element> annotatedElements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
        int size = annotatedElements.size();

        if (size <= 0) {
            return false;
        }

        List<String> launchClassNames = new ArrayList<>();
        String packageName = "";
        String rootClassName = "";

        for (Element element : annotatedElements) {

            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), SceneSdkDoLaunch.class.getSimpleName()));
                continue;
            }

            TypeElement typeElement = (TypeElement) element;

            // Only the first class that reaches this point sets packageName and rootClassName.
            // Later classes are only added to the list, and their own superclass chains are not
            // examined.
            if (packageName == null || packageName.equals("")) {

                // walk up the superclass chain until the marker base class is reached
                TypeElement rootElement = typeElement;
                // The walk stops below the named base class. Example: for A extends B and B
                // extends that base, the walk starts at A, moves to B because B is not the base,
                // then stops because B's parent is the base, leaving rootElement as B.
                while (rootElement.getSuperclass() != null) {
                    TypeElement superElement = (TypeElement) types.asElement(rootElement.getSuperclass());
                    if (StringDecoder.decode("").equals(superElement.getQualifiedName().toString())) {
                        break;
                    } else {
                        rootElement = superElement;
                    }
                }
                PackageElement packageElement = elements.getPackageOf(rootElement);

                packageName = packageElement.toString();
                rootClassName = rootElement.getSimpleName().toString();

            }

            // Every class element is recorded here, including the first one, in the order roundEnv
            // returned them.
            launchClassNames.add(typeElement.getQualifiedName().toString());
        }

        String className = StringDecoder.decode("");
        StringBuilder classBuilder = new StringBuilder();

        classBuilder.append(StringDecoder.decode(""));
        classBuilder.append(StringDecoder.decode(""));
        classBuilder.append(String.format(StringDecoder.decode(""), packageName, rootClassName));
        classBuilder.append(String.format(StringDecoder.decode(""), className));
        classBuilder.append(String.format(StringDecoder.decode(""), rootClassName));
        classBuilder.append(StringDecoder.decode(""));
        classBuilder.append(StringDecoder.decode(""));
        classBuilder.append(StringDecoder.decode(""));
        classBuilder.append(StringDecoder.decode(""));
        // The first launch class gets its own formatted block, followed by two lines that use the
        // root class name. The loop below starts at index 1 and adds each remaining class with a
        // shorter fragment.
        classBuilder.append(String.format(StringDecoder.decode(""), launchClassNames.get(0)));

        classBuilder.append(String.format(StringDecoder.decode(""), rootClassName));
        classBuilder.append(String.format(StringDecoder.decode(""), rootClassName));

        for (int i = 1; i < launchClassNames.size(); i++) {
            classBuilder.append(String.format(StringDecoder.decode(""), launchClassNames.get(i)));
            classBuilder.append(StringDecoder.decode(""));
            classBuilder.append(StringDecoder.decode(""));
        }
        classBuilder.append(StringDecoder.decode(""));
        classBuilder.append(StringDecoder.decode(""));

        // Any exception from creating or writing the source is reported as a compile error, and
        // the method then returns false.
        try {

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

            // The Filer receives a fixed prefix joined to className as the name of the generated
            // source.
            JavaFileObject javaFileObject = filer.createSourceFile(StringDecoder.decode("") + className);

            Writer writer = javaFileObject.openWriter();
            writer.write(classBuilder.toString());
            writer.flush();
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }

        return true;
    }
}
