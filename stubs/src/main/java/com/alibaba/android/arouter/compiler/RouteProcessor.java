// Stand-in for the route compiler of ARouter (com.alibaba.android.arouter.compiler): collects @Route
// classes into a path -> class table at compile time; adapted from the build recipe's RouteProcessor.
package com.alibaba.android.arouter.compiler;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Writes com.alibaba.android.arouter.generated.RouteTable with a static ROUTES map (path -> class). */
@SupportedAnnotationTypes("com.alibaba.android.arouter.facade.annotation.Route")
public class RouteProcessor extends AbstractProcessor {
    private final TreeMap<String, String> routes = new TreeMap<>();
    private boolean written;

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment env) {
        // Only the path of each @Route is read; group and the other annotation values are ignored,
        // unlike ARouter's processor.
        for (Element e : env.getElementsAnnotatedWith(Route.class)) {
            String path = e.getAnnotation(Route.class).path();
            String cls = ((TypeElement) e).getQualifiedName().toString();
            String old = routes.put(path, cls);
            if (old != null && !old.equals(cls))
                processingEnv.getMessager().printMessage(Diagnostic.Kind.WARNING, "route " + path + ": " + old + " replaced by " + cls, e);
        }
        if (env.processingOver() || written || routes.isEmpty()) return true;
        written = true;
        // One RouteTable source holds all routes, in place of the per-group classes ARouter
        // generates.
        try (Writer w = processingEnv.getFiler().createSourceFile("com.alibaba.android.arouter.generated.RouteTable").openWriter()) {
            w.write("package com.alibaba.android.arouter.generated;\n\npublic final class RouteTable {\n");
            w.write("  public static final java.util.Map<String, Class<?>> ROUTES;\n  static {\n");
            w.write("    java.util.Map<String, Class<?>> m = new java.util.LinkedHashMap<>();\n");
            for (Map.Entry<String, String> r : routes.entrySet())
                w.write("    m.put(\"" + r.getKey() + "\", " + r.getValue() + ".class);\n");
            w.write("    ROUTES = java.util.Collections.unmodifiableMap(m);\n  }\n}\n");
        } catch (IOException ex) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, ex.toString());
        }
        processingEnv.getMessager().printMessage(Diagnostic.Kind.NOTE, "RouteProcessor: " + routes.size() + " route(s)");
        return true;
    }
}
