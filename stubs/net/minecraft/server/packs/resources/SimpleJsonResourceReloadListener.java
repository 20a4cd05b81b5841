// Stand-in for Minecraft 1.21.1's SimpleJsonResourceReloadListener: reads data/<namespace>/<directory>/**.json and applies them by id.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);

    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        Path dataFolder = resourceManager.packRoot().resolve("data");
        try (Stream<Path> files = Files.isDirectory(dataFolder) ? Files.walk(dataFolder) : Stream.empty()) {
            for (Path file : files.filter(file -> file.toString().endsWith(".json")).sorted().toList()) {
                // data/<namespace>/<directory>/<path>.json becomes <namespace>:<path>.
                Path relative = dataFolder.relativize(file);
                if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals(directory)) {
                    continue;
                }
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5));
                // An IOException while reading is not caught per file here, so the outer handler
                // ends the whole reload; the real listener logs that file and goes on to the next.
                try (Reader reader = Files.newBufferedReader(file)) {
                    found.put(id, gson.fromJson(reader, JsonElement.class));
                } catch (JsonParseException e) {
                    LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        apply(found, resourceManager, new ProfilerFiller() {
        });
    }
}
