package com.belsarix.androidx.forms.data.source.database

import kotlin.reflect.KClass

/**
 * A domain object that is stored as one or more database rows and knows the local id of its row.
 */
interface ProjectedEntity {

    var persistentEntityId: Long

    fun onPersistedWithId(localId: Long)

    /**
     * Thrown when an entity is told a local id that conflicts with the one it already has.
     */
    class PersistentEntityIdAlreadySetException(
        entityClass: KClass<*>,
        currentId: Long,
        newId: Long
    ) : IllegalStateException(
        "This ${entityClass.java.name} entity has already been persisted with a different id " +
            "($currentId), can't set it to different one ($newId)"
    )
}
