// Stand-in for Minecraft's server: runs the tasks queued with execute, then ticks each of its worlds.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.class_3218;

public class MinecraftServer {
    public final List<class_3218> worlds = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(int worldCount) {
        for (int i = 0; i < worldCount; i++) worlds.add(new class_3218());
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        worlds.forEach(class_3218::tick);
    }
}
