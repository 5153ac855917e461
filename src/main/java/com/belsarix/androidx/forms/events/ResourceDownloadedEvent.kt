package com.belsarix.androidx.forms.events

import com.belsarix.androidx.forms.data.resources.Resource

/**
 * Posted when [resource] has been downloaded and processed.
 */
data class ResourceDownloadedEvent(val resource: Resource) : AppEvent
