package net.raltavel.typeutils.util

import java.lang.reflect.ParameterizedType

object Utils {
    fun getClassOfParentTypeParameter(derivedClazz: Class<*>, typeParameterIndex: Int): Class<*> {
        // Only the direct superclass is read, and it must be parameterized or the cast throws
        // ClassCastException.
        val type = (derivedClazz.genericSuperclass as ParameterizedType).actualTypeArguments[typeParameterIndex]
        // A class argument, arrays included, is its own class; its name may not resolve by lookup
        if (type is Class<*>) return type
        var typeName = type.typeName
        // Strip generic arguments so the raw class name can be resolved
        val typeParametersIndex = typeName.indexOf('<')
        if (typeParametersIndex != -1)
            // For example, "java.util.List<java.lang.String>" becomes "java.util.List".
            typeName = typeName.substring(0, typeParametersIndex)
        try {
            return Class.forName(typeName)
        } catch (ex: ClassNotFoundException) {
            throw IllegalStateException("Can not find a Class for '$typeName'.", ex)
        }
    }
}
