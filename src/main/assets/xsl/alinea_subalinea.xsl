<?xml version="1.0" encoding="utf-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="utf-8"/>
  <!-- A paragraph with all its sub-paragraphs and their items, each on its own line. -->
  <xsl:template match="/*">(<xsl:value-of select="@id"/>) <xsl:value-of select="content"/><xsl:apply-templates select="sub"/></xsl:template>
  <xsl:template match="sub">&lt;br/&gt;(<xsl:value-of select="@id"/>) <xsl:value-of select="content"/><xsl:apply-templates select="sub2"/></xsl:template>
  <xsl:template match="sub2">&lt;br/&gt;- <xsl:value-of select="content"/></xsl:template>
</xsl:stylesheet>
