// Stand-in for Minecraft's ItemStack: one item whose damage grows; at its max damage it breaks and is empty.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) { return this.item == item && damage < method_7936(); }
    public void method_7970(int amount, class_1309 entity, class_1304 slot) { damage += amount; }
    public int method_7936() { return item.settings.maxDamage; }
    public int method_7919() { return damage; }
}
