package app.constants;

import java.util.Objects;

import builtins.BuiltInTypes;
import builtins.PrimitiveKind;
import core.SimpleTypeModel;
import core.TypeModel;
import modules.Module;

public final class ShortValue extends NumericConstant<Short> {
    @Override
    public String toString() {
        // Prints as an int literal plus .toShort(), so a value of 7 prints as "7.toShort()".
        return ((Number) value).intValue() + ".toShort()";
    }

    public ShortValue(short s) {
        super(s, 0);
    }

    /**
     * Resolves to the module's built-in short type; a null lookup is reported, then ends in
     * NullPointerException.
     */
    @Override
    public TypeModel getType(Module module) {
        t3.e_2.l(module, "module");
        BuiltInTypes builtIns = module.getBuiltIns();
        Objects.requireNonNull(builtIns);
        SimpleTypeModel type = builtIns.getPrimitiveType(PrimitiveKind.SHORT);
        if (type != null) {
            return type;
        }
        BuiltInTypes.reportNull(56);
        throw null;
    }
}
