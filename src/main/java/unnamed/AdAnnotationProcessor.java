/*
 * Collects every class annotated with AutoAdLoader in a processing round, records its qualified
 * name, and groups its simple name by the annotation's adSource and then its adType. It then
 * builds Java source text in one StringBuilder by appending decoded fragments, formatting in the
 * generated class name, each qualified name, each source and each type/class pair. The text is
 * written through the Filer as a new source file, with NOTE diagnostics around the write.
 * Non-class targets produce ERROR diagnostics, and a repeated source/type pair throws.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.processor.annotation.AutoAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class AdAnnotationProcessor extends BaseAnnotationProcessor {

    public AdAnnotationProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        // Only elements annotated in the current round are seen; an empty set returns false, so
        // nothing is generated and the annotation is not claimed.
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(AutoAdLoader.class);
        if (elements.isEmpty()) {
            return false;
        }
        // adConfigs maps adSource to (adType to simple class name); classesToLoad holds each
        // accepted class's qualified name, and the set drops repeats.
        Map<String, Map<Integer, String>> adConfigs = new HashMap<>();
        Set<String> classesToLoad = new HashSet<>();
        for (Element element : elements) {
            // Interfaces, enums, methods and other kinds are reported and skipped, so they enter
            // neither collection; the loop goes on so every offender gets its own ERROR, which
            // fails the compilation.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            classesToLoad.add(typeElement.getQualifiedName().toString());

            AutoAdLoader autoAdLoader = element.getAnnotation(AutoAdLoader.class);
            String adSource = autoAdLoader.adSource();
            int adType = autoAdLoader.adType();
            Map<Integer, String> configMap = adConfigs.get(adSource);
            if (configMap == null) {
                configMap = new HashMap<>();
                adConfigs.put(adSource, configMap);
            } else if (configMap.containsKey(adType)) {
                throw new IllegalArgumentException(String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName(), adSource, adType));
            }
            configMap.put(adType, typeElement.getSimpleName().toString());
        }

        final String className = StringDecoder.decode("");
        StringBuilder javaCode = new StringBuilder();

        javaCode.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));

        // One formatted fragment per qualified name; HashSet iteration order is unspecified, so
        // the order of these fragments can differ between builds.
        for (String className1 : classesToLoad) {
            javaCode.append(String.format(StringDecoder.decode(""), className1));
        }

        javaCode.append(String.format(StringDecoder.decode(""), className))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));

        // Each source gets a NOTE, an opening fragment formatted with the source, a group of four
        // fragments per type/class pair, then three closing fragments; HashMap order applies here
        // too.
        for (Map.Entry<String, Map<Integer, String>> entry : adConfigs.entrySet()) {
            String adSource = entry.getKey();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + adSource);

            Map<Integer, String> configs = entry.getValue();
            javaCode.append(String.format(StringDecoder.decode(""), adSource))
                    .append(StringDecoder.decode(""));

            for (Map.Entry<Integer, String> configEntry : configs.entrySet()) {
                int adType = configEntry.getKey();
                String adClassName = configEntry.getValue();
                javaCode.append(String.format(StringDecoder.decode(""), adType))
                        .append(String.format(StringDecoder.decode(""), adClassName))
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(""));
            }

            javaCode.append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }

        // These closing fragments finish the generated source after the last source block.
        javaCode.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

            // A Filer creates a given name only once per compilation, so a failure here goes to
            // the catch below.
            JavaFileObject jfo = filer.createSourceFile(StringDecoder.decode("") + className);

            Writer writer = jfo.openWriter();
            writer.write(javaCode.toString());
            writer.flush();
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
        } catch (Exception ex) {
            // Any failure while creating or writing the file becomes an ERROR with the exception's
            // message, and the method returns false instead of claiming the annotation.
            messager.printMessage(Diagnostic.Kind.ERROR, ex.getMessage());
            return false;
        }

        // Returning true claims AutoAdLoader once the file has been written.
        return true;
    }
}
