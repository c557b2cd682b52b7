// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.dao;

public enum MetaCategory {
    Entity,
    Form
}
