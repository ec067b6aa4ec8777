package app.constants;

import core.SimpleTypeModel;
import core.TypeModel;
import modules.Module;

public final class StringValue extends Constant<String> {
    @Override
    public String toString() {
        // Wraps the value in double quotes as is, so abc prints as "abc".
        return '\"' + value + '\"';
    }

    @Override
    public TypeModel getType(Module module) {
        // Always the module's built-in string type, whatever the value.
        t3.e_2.l(module, "module");
        SimpleTypeModel stringType = module.getBuiltIns().getStringType();
        t3.e_2.k(stringType, "module.builtIns.stringType");
        return stringType;
    }

    public StringValue(String value) {
        super(value);
        t3.e_2.l(value, "value");
    }
}
