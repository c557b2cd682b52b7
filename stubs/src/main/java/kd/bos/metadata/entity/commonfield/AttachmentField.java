// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.entity.commonfield;

public class AttachmentField extends Field<Object> {
}
