package peltavel.mixin;

import peltavel.ConfectionEffectTracker;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class ServerWorldMixin {
    
    @Inject(method = "tick", at = @At("HEAD"))
    private void heartbound_confection_staff$onWorldTick(CallbackInfo ci) {
        class_3218 world = (class_3218) (Object) this;
        // Injected at HEAD, so this world's tracked effects advance before the rest of its tick.
        // The call runs once per server world instance each tick.
        ConfectionEffectTracker.tick(world);
    }
}
