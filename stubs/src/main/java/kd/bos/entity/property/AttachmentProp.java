// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.DataEntityProperty;

public class AttachmentProp extends DataEntityProperty {
}
