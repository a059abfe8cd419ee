// Stand-in for Minecraft's ResourceManager: the data files under data/<namespace>/ of each data pack root, later roots winning.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class class_3300 {
    private final List<Path> roots;

    public class_3300(List<Path> roots) {
        this.roots = List.copyOf(roots);
    }

    /** Every file under data/<namespace>/<startingPath>/, by the id "namespace:startingPath/...", that the filter allows. */
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowed) {
        Map<class_2960, class_3298> found = new TreeMap<>((first, second) -> first.toString().compareTo(second.toString()));
        for (Path root : roots) {
            Path data = root.resolve("data");
            // Only folder roots are read; Minecraft also reads packs from zip files.
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path start = namespace.resolve(startingPath);
                    if (!Files.isDirectory(start)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(start)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String path = namespace.relativize(file).toString().replace('\\', '/');
                            class_2960 id = class_2960.method_12829(namespace.getFileName() + ":" + path);
                            // Paths that are not valid ids are skipped silently; Minecraft logs a
                            // warning for them.
                            if (id != null && allowed.test(id)) {
                                found.put(id, new class_3298(file));
                            }
                        });
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return found;
    }
}
