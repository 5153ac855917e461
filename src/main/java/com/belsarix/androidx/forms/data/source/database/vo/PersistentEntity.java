package com.belsarix.androidx.forms.data.source.database.vo;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Entity that is persisted with a local (on-device) id.
 */
public interface PersistentEntity {

    /**
     * Called once the entity's row has been written, with the local id the database gave it.
     */
    void onPersistedWithLocalId(long persistedLocalId);

    /**
     * Thrown when an entity that already has a local id is given a different one.
     */
    final class LocalIdAlreadySetException extends IllegalStateException {

        /**
         * The entity's Kotlin class is turned into its Java class so the message shows the fully
         * qualified name.
         */
        public LocalIdAlreadySetException(final KClass<?> entityClass,
                                          final long currentId,
                                          final long newId) {
            // Both ids go into the message so the clash can be traced from the log alone.
            super("This " + JvmClassMappingKt.getJavaClass(entityClass).getName() + " entity has already been persisted " +
                          "with a different id (" + currentId + "), " +
                          "can't set it to different one (" + newId + ")");
        }

    }

    /**
     * Holds no state; its single shared instance is kept in $$INSTANCE.
     */
    final class Companion {
        public static final Companion $$INSTANCE = new Companion();
    }

}
