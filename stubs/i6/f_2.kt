// Stands for the shrunk name of kotlinx.serialization's SerialDescriptorImpl (internal), typed as the public SerialDescriptor; e and f are its element names and descriptors.
package i6

import kotlinx.serialization.descriptors.SerialDescriptor

typealias f_2 = SerialDescriptor

/** The element names (SerialDescriptorImpl.elementNames), by index. */
val SerialDescriptor.e: Array<String>
    get() = Array(elementsCount) { getElementName(it) }

/** The element descriptors (SerialDescriptorImpl.elementDescriptors), by index. */
val SerialDescriptor.f: Array<SerialDescriptor>
    get() = Array(elementsCount) { getElementDescriptor(it) }
